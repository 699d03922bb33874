/*
 * Lets an edit fragment report a finished edit, or a message for the user, to its host activity.
 */
package com.sysalio.ui.user.fragment;

public interface CommitListener {
    public void onCommit();
    public void notifyMessage(String message);
    
}
