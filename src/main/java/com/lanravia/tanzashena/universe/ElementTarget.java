/*
 * Navigator that decides, per element, how to show it. Update, loading, alert and dialog atoms are
 * built as fragments and put through a back stack replace. Login and confirm atoms start an
 * activity for a result. Every other atom goes to IntentNavigator's own dispatch.
 */
package com.lanravia.tanzashena.universe;

import android.app.Activity;
import android.content.Context;

import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.navigator.intent.IntentNavigator;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.view.fragment.UniverseComponent;
import com.lanravia.universe.view.fragment.transaction.BackStackFragmentAction;

public class ElementTarget extends IntentNavigator {

  public ElementTarget(Element highway) {
    super(highway);
  }

  public ElementTarget(Context context, Element highway) {
    super(context, highway);
  }

  @Override
  public void dispatch(Element highway) {
    if (TaAtoms.UPDATE_DIALOG.equals(highway.build()) || TaAtoms.LOADING.equals(highway.build()) || TaAtoms.ALERT_DIALOG.equals(highway.build())) {
        UniverseComponent universeComponent = UniverseFactories.createFragment(highway);
        // highway.build() is called again for the id, and that id goes with the fragment into the
        // back stack action, so each of these atoms uses its own id there.
        new BackStackFragmentAction(universeComponent, highway.build().getId()).replace().register();
    } else if (TaAtoms.DIALOG.equals(highway.build()) || TaAtoms.DIALOG_SUBSCRIPTION.equals(highway.build())) {
        UniverseComponent universeComponent = UniverseFactories.createFragment(highway);
        new BackStackFragmentAction(universeComponent, highway.build().getId()).replace().register();
    } else if (TaAtoms.LOGIN_VIEW.equals(highway.build()) || TaAtoms.CONFIRM_VIEW.equals(highway.build())) {
        ((Activity) getContext()).startActivityForResult(createIntent(highway), 1234);
    } else {
      super.dispatch(highway);
    }
  }
}
