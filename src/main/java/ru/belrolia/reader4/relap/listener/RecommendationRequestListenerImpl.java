/*
 * A request listener tied to one BlockTitleAltBodyHolder. Only the holder is stored; the parent
 * URL passed to the constructor or to setUrl is dropped.
 */
package ru.belrolia.reader4.relap.listener;

import aux.BlockTitleAltBodyHolder;

public class RecommendationRequestListenerImpl implements RelapRequestListener {

    public BlockTitleAltBodyHolder mHolder;

    public RecommendationRequestListenerImpl(String pParentUrl, BlockTitleAltBodyHolder pHolder) {
        mHolder = pHolder;
    }

    /**
     * Neither the success callback nor the error callback reads or changes mHolder.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String pMessage) {

    }

    public void setUrl(String pParentUrl) {

    }
}
