package com.hx.sobu.ui.chat;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

/**
 * Forwards a dialog button click to ChatPage.onCallConfirm. Holds the page for as long as the
 * listener is held.
 */
final class ChatPageDialogListener implements IosDialog.ButtonClickListener {
  private final ChatPage page;

  /**
   * Private, so instances come only from create.
   */
  private ChatPageDialogListener(ChatPage page) {
    this.page = page;
  }

  public static IosDialog.ButtonClickListener create(ChatPage page) {
    return new ChatPageDialogListener(page);
  }

  @Override
  public void onButtonClick(IosDialog dialog, View view) {
    page.onCallConfirm(dialog, view);
  }
}
