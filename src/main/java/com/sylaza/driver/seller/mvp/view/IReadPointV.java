/*
 * Declares no methods and is package-private, so only this package can reference it.
 */
package com.sylaza.driver.seller.mvp.view;

interface IReadPointV {
}
