package com.sylaza.bean;

/**
 * The row type an item asks for; getVHType() is the adapter's view type id.
 */
public interface IVHTypeBean {
    int getVHType();
}
