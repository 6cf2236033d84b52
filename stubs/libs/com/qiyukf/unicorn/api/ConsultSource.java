// Stand-in for Qiyu's ConsultSource (customer-service chat not available): where a consultation starts: page URI, title, custom text.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
