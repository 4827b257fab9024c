package com.torvirex.fileexplorer.base;

/**
 * Called on every change of the FullAdUtils shown flag, including resets to false.
 */
public interface FlowFullAdListener {

    //trả về trạng thái ad có đang show ko?
    void onAdShow(boolean isAdShow);
}
