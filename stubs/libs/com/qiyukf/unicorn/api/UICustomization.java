// Stand-in for Qiyu's UICustomization (customer-service chat not available): the look of the chat screen: the user's avatar.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** URI of the avatar shown beside the user's own messages. */
    public String rightAvatar;
}
