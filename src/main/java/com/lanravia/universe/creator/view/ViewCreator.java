/*
 * Inflates a View by passing each field of ViewParams straight to LayoutInflater.inflate.
 */
package com.lanravia.universe.creator.view;

import android.view.View;

public class ViewCreator extends BaseViewCreator<ViewParams> {

    @Override
    public View create(ViewParams params) {
        return params.getInflater().inflate(params.getLayoutId(), params.getParent(), params.isAttachToParent());
    }

}
