/*
 * Singleton intent creator that maps an element's atom to the activity that shows it. create
 * always passes NavigationMode.MODE_ZERO into buildIntent. buildIntent checks the atom against a
 * fixed list, in order, and by default wraps the element in a toolbar model that TaElementActivity
 * shows.
 */
package com.lanravia.tanzashena.universe;

import android.content.Context;
import android.content.Intent;

import com.lanravia.tanzashena.model.Confirm;
import com.lanravia.tanzashena.view.abouttanz.TanzActivity;
import com.lanravia.tanzashena.view.toolbarview.ToolbarElementView;
import com.lanravia.tanzashena.view.video.VideoPlayerActivity;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.NavigationMode;

public class ElementIntentFactory extends IntentCreator {

    private static ElementIntentFactory INSTANCE = new ElementIntentFactory();

    private ElementIntentFactory() {
        super();
    }

    public static ElementIntentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Intent create(IntentParams intentParams) {
        return buildIntent(intentParams.getContext(), intentParams.getElement(), NavigationMode.MODE_ZERO);
    }

    private Intent buildIntent(Context context, Element highway, NavigationMode mode) {
        Atom atom = highway.build();

        if (TaAtoms.CONFIRM_VIEW.equals(atom)) {
            // The cast means a CONFIRM_VIEW element must be a Confirm instance; it still opens in
            // TaElementActivity.
            return TaElementActivity.createIntent(context, (Confirm) highway);
        } else if (TaAtoms.VIDEO_WIDE.equals(atom)) {
            return VideoPlayerActivity.createIntent2(context, highway);
        } else if (TaAtoms.TANZ_PLAYER.equals(atom)) {
            return TanzActivity.createIntent(context, highway);
        } else if (TaAtoms.LOGIN_VIEW.equals(atom) || TaAtoms.NEWS_WIDE.equals(atom) || TaAtoms.GIFT_PAY_VIEW.equals(atom)) {
            return TaElementActivity.createIntent(context, highway);
        } else
            // everything else is wrapped in a toolbar element
            return TaElementActivity.createIntent(context, TaAtoms.LIST_PAGE_2.equals(atom) || TaAtoms.SUBSCRIPTION.equals(atom) ?
                    ToolbarElementView.Model.builder().withAtom(TaAtoms.TOOLBAR_ELEMENT).setElement(highway).setToolbarFooter(1).build() :
                    ToolbarElementView.Model.builder().withAtom(TaAtoms.TOOLBAR_ELEMENT).setElement(highway).setToolbarFooter(2).build());
    }
}
