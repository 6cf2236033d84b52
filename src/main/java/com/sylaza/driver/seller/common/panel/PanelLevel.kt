/*
 * Three page levels for PanelInfo entries; the declared order fixes each ordinal.
 */
package com.sylaza.driver.seller.common.panel

enum class PanelLevel {
    PANEL_LEVEL_ROOT,
    PANEL_LEVEL_CHILDREN,
    PANEL_LEVEL_FORCE_LOGIN
}
