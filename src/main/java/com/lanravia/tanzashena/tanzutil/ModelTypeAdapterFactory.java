/*
 * Tells Gson which model types have their own adapter. create maps a requested type to the static
 * adapter method of the first matching model class, and returns null for every other type so that
 * Gson falls back to its other factories. Each branch tests isAssignableFrom, so a subclass such
 * as a generated AutoValue implementation gets the same adapter as its abstract parent. Only the
 * first match is used, so the order of the branches matters.
 */
package com.lanravia.tanzashena.tanzutil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanravia.tanzashena.model.Confirm;
import com.lanravia.tanzashena.model.SwordError;
import com.lanravia.tanzashena.model.TaButton;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;
import com.lanravia.tanzashena.view.abouttanz.Tanz;
import com.lanravia.tanzashena.view.aboutus.Content;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.list.GlobalList;
import com.lanravia.tanzashena.view.news.News;
import com.lanravia.tanzashena.view.news.NewsDetailInfo;
import com.lanravia.tanzashena.view.notification.TargetNotification;
import com.lanravia.tanzashena.view.profile.User;
import com.lanravia.tanzashena.view.profile.coffin.CoffinElement;
import com.lanravia.tanzashena.view.profile.coffin.CoffinStyle;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.slider.ImageSlider;
import com.lanravia.tanzashena.view.slider.Slider;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.tanzashena.view.video.Video;
import com.lanravia.tanzashena.view.video.VideoAvailable;
import com.lanravia.tanzashena.view.video.VideoDetail;
import com.lanravia.tanzashena.view.video.VideoDetailInfo;

public final class ModelTypeAdapterFactory extends BaseTypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// The raw type drops generics, so a TypeToken for a parameterized type still matches on
		// its class.
		final Class<? super T> rawType = type.getRawType();
		// Stays null when no branch matches, and Gson takes a null from a factory as declining the
		// type.
		TypeAdapter<T> typeAdapter = null;
		if (Confirm.class.isAssignableFrom(rawType)) {
			// The unchecked cast holds because rawType is Confirm or a subtype, so T is a Confirm
			// type.
			typeAdapter = (TypeAdapter<T>) Confirm.typeAdapter(gson);
		} else if (SwordError.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) SwordError.typeAdapter(gson);
		} else if (TaButton.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) TaButton.typeAdapter(gson);
		} else if (Dimension.class.isAssignableFrom(rawType)) {
			// A request for Dimension or for AutoValue_Dimension lands here and gets the w/h
			// object format.
			typeAdapter = (TypeAdapter<T>) Dimension.typeAdapter(gson);
		} else if (SelfUpdate.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) SelfUpdate.typeAdapter(gson);
		} else if (Tanz.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) Tanz.typeAdapter(gson);
		} else if (Content.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) Content.typeAdapter(gson);
		} else if (Communication.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) Communication.typeAdapter(gson);
		} else if (AlertDialogView.Alert.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) AlertDialogView.Alert.typeAdapter(gson);
		} else if (Image.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) Image.typeAdapter(gson);
		} else if (GlobalList.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) GlobalList.typeAdapter(gson);
		} else if (GlobalList.Pagination.class.isAssignableFrom(rawType)) {
			// A nested model class such as Pagination needs its own branch, because being declared
			// inside GlobalList does not make it pass the GlobalList test.
			typeAdapter = (TypeAdapter<T>) GlobalList.Pagination.typeAdapter(gson);
		} else if (News.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) News.typeAdapter(gson);
		} else if (NewsDetailInfo.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) NewsDetailInfo.typeAdapter(gson);
		} else if (TargetNotification.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) TargetNotification.typeAdapter(gson);
		} else if (CoffinElement.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) CoffinElement.typeAdapter(gson);
		} else if (CoffinStyle.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) CoffinStyle.typeAdapter(gson);
		} else if (Dialog.class.isAssignableFrom(rawType)) {
			typeAdapter = (TypeAdapter<T>) Dialog.typeAdapter(gson);
		} else if (User.class.isAssignableFrom(rawType)) {
			// User is the only branch that calls createAdapter instead of typeAdapter.
			typeAdapter = (TypeAdapter<T>) User.createAdapter(gson);
		} else if (ImageSlider.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) ImageSlider.typeAdapter(gson);
		} else if (Slider.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) Slider.typeAdapter(gson);
		} else if (Text.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) Text.typeAdapter(gson);
		} else if (Video.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) Video.typeAdapter(gson);
		} else if (VideoAvailable.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) VideoAvailable.typeAdapter(gson);
		} else if (VideoDetail.class.isAssignableFrom(rawType)
		) {
			typeAdapter = (TypeAdapter<T>) VideoDetail.typeAdapter(gson);
		} else if (VideoDetailInfo.class.isAssignableFrom(rawType)
		) {
			// A new model with its own adapter must get a branch here, or Gson will not use that
			// adapter through this factory.
			typeAdapter = (TypeAdapter<T>) VideoDetailInfo.typeAdapter(gson);
		}
		// Returning null rather than throwing lets Gson go on to the next registered factory or to
		// its reflective adapter.
		return typeAdapter;
	}
}
