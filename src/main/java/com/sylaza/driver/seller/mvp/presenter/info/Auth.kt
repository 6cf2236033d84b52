/*
 * Empty interface giving enums such as BusinessAuth a shared type.
 */
package com.sylaza.driver.seller.mvp.presenter.info

interface Auth
