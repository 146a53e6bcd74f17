/*
 * Callback delivering the list of ContactModel entries chosen as selected members.
 */
package com.zenvolin.interfaces;

import com.zenvolin.model.ContactModel;

import java.util.ArrayList;

public interface MemberSelectorListener {
    public void onMemberSelected(ArrayList<ContactModel> selectedList);
}
