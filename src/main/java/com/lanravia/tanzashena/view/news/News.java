/*
 * Declares the data a news list entry exposes: title, image, description and a URL target, each
 * tagged with its JSON key. typeAdapter returns a new NewsTypeAdapter, which reads and writes
 * these keys plus a for the atom.
 */
package com.lanravia.tanzashena.view.news;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class News implements Element {

	@SerializedName("tt")
	public abstract Text getTitle();

	@SerializedName("i")
	public abstract Image getImage();

	@SerializedName("d")
	public abstract Text getDescription();

	@SerializedName("t")
	public abstract UrlTarget getTarget();


	public static TypeAdapter<News> typeAdapter(final Gson gson) {
		return new $AutoValue_News.NewsTypeAdapter(gson);
	}

}
