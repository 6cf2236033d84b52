/*
 * Receives an image value of type T for a PhotoP.PhotoType.
 */
package com.sylaza.driver.seller.mvp.view;

import com.sylaza.driver.seller.mvp.presenter.PhotoP;

public interface IPhotoUploadV<T> {

    public void loadImage(PhotoP.PhotoType photoType, T imgTemp);
}
