/*
 * LoadSir callback whose view is inflated from the loading layout resource.
 */
package com.lorretec;

import com.bidcdcdbj.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.loadsir_loading_layout;
    }
}
