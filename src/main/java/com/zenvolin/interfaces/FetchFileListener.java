/*
 * Single-method callback delivering a list of FileModel results to its implementer.
 */
package com.zenvolin.interfaces;

import com.zenvolin.model.FileModel;

import java.util.ArrayList;

public interface FetchFileListener {
    void onFetchFileResult(ArrayList<FileModel> fileModels);
}
