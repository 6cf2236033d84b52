package com.sylaza.mvp.view;

/**
 * A list item that decides, when a newer copy of it arrives, whether the new copy is dropped
 * (true) or the old one is replaced (false).
 */
public interface IRemoveOld {
    boolean removeNew();
}
