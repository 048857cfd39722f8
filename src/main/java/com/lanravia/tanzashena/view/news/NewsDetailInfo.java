/*
 * Declares the data of a news detail item: description, title, image and communication, each
 * tagged with its JSON key. Instances are obtained in two ways, builder() for code and typeAdapter
 * for Gson JSON.
 */
package com.lanravia.tanzashena.view.news;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;

public abstract class NewsDetailInfo implements Element {

	/**
	 * Each call returns a fresh builder with every field unset. build() fails unless all five
	 * fields, atom included, have been set.
	 */
	public static Builder builder() {
		return new $$AutoValue_NewsDetailInfo.Builder();
	}

	@SerializedName("d")
	public abstract Text getDescription();

	@SerializedName("tt")
	public abstract Text getTitle();

	@SerializedName("i")
	public abstract Image getImage();

	@SerializedName("c")
	public abstract Communication getCommunication();

	public static TypeAdapter<NewsDetailInfo> typeAdapter(final Gson gson) {
		return new $AutoValue_NewsDetailInfo.NewsDetailInfoTypeAdapter(gson);
	}

	/**
	 * The atom setter is inherited from Element.ElementBuilder rather than declared here; the
	 * implementation routes it to setAtom.
	 */
	public abstract static class Builder implements Element.ElementBuilder<Builder> {

		public abstract Builder setDescription(Text description);

		public abstract Builder setTitle(Text title);

		public abstract Builder setImage(Image image);

		public abstract Builder setCommunication(Communication communication);

		public abstract NewsDetailInfo build();


	}

}
