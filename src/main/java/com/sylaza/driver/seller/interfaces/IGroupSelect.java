/*
 * Contract for serializable items in a selectable group: selected state, the id and parent id used
 * for a selection, and whether selection is allowed.
 */
package com.sylaza.driver.seller.interfaces;

import java.io.Serializable;

public interface IGroupSelect extends Serializable {

    /**
     * 是否已选中
     * @return
     */
    public boolean isSelected();

    /**
     * 设置选中状态
     * @param isSelected
     */
    public void setSelected(boolean isSelected);

    /**
     * 获取选中的id
     * @return
     */
    public String getSelectedId();

    /**
     * 获取选中的Pid
     * @return
     */
    public String getSelectedPId();

    /**
     * 是否可被选择
     * @return
     */
    public boolean enableSelect();

    /**
     * Counterpart of enableSelect; sets whether the item may be selected.
     */
    public void setEnableSelect(boolean isEnable);
}
