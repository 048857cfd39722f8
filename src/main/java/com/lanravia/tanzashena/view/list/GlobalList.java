/*
 * Declares a list Element made of child Elements plus an optional Pagination whose next value maps
 * to key npu. It also provides Gson adapter factories for both types, which hand the work to the
 * concrete classes in this package.
 */
package com.lanravia.tanzashena.view.list;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.element.Element;

import java.util.List;

public abstract class GlobalList implements Element {

    @SerializedName("e")
    public abstract List<Element> getElements();

    public abstract static class Pagination implements Parcelable {

        public static TypeAdapter<Pagination> typeAdapter(Gson gson) {
            return new $AutoValue_GlobalList_Pagination.PaginationTypeAdapter(gson);
        }

        @SerializedName("npu")
        public abstract String getNext();

    }

    @SerializedName("pg")
    public abstract Pagination getPagination();

    public static TypeAdapter<GlobalList> typeAdapter(Gson gson) {
        return new $AutoValue_GlobalList.GlobalListTypeAdapter(gson);
    }

}
