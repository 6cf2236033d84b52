/*
 * Names question-and-answer item fields as Auth keys; the constants carry no data of their own.
 */
package com.sylaza.driver.seller.mvp.presenter.info

enum class QAAuth : Auth {
    QA_CLICK,
    QA_TITLE,
    QA_USER_ICON,
    QA_USER_CAR_NAME,
    QA_USER_NAME,
    QA_QUESTION_CONTENT,
    QA_CONTENT,
    QA_DATE,
    QA_READ_NUM,
    QA_COMMENT_NUM,
    QA_VH_PHOTO,
    QA_COLLECTION
}
