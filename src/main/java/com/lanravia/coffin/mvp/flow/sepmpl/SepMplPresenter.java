/*
 * Presenter type for the SEP MPL flow; it adds nothing to Presenter.
 */
package com.lanravia.coffin.mvp.flow.sepmpl;

import com.lanravia.coffin.mvp.core.Presenter;

public interface SepMplPresenter extends Presenter {
}
