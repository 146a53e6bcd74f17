/*
 * Callback delivering a list of selected ContactModel entries to its implementer.
 */
package com.zenvolin.interfaces;

import com.zenvolin.model.ContactModel;

import java.util.ArrayList;

public interface OnContactSelected {
    void onContactSelect(ArrayList<ContactModel> contactArray);
}
