package com.lanravia.tanzashena.view.list;

abstract class $AutoValue_FooterLoadingView_Model extends FooterLoadingView.Model {

    $AutoValue_FooterLoadingView_Model() {
    }
}
