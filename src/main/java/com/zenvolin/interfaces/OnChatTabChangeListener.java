/*
 * Parameterless callback signalling that a chat tab changed, carrying no data.
 */
package com.zenvolin.interfaces;

public interface OnChatTabChangeListener {
    void chatTabChanged();
}
