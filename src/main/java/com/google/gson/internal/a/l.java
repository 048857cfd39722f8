package com.google.gson.internal.a;

import com.google.gson.o;
import com.google.gson.p;
import com.google.gson.q;
import com.google.gson.r;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class l<T> extends q<T> {
    private q<T> g;
    private final a_2 f = new a_2();
    final com.google.gson.e a;
    private final com.google.gson.j<T> c;
    private final com.google.gson.b.a_2<T> d;
    private final r e;
    private final p<T> b;

    private final class a_2 implements com.google.gson.i, o {
        @Override
        public com.google.gson.k a(Object src) {
            return l.this.a.a(src);
        }

        @Override
        public <R> R a(com.google.gson.k json, Type typeOfT) {
            return l.this.a.a(json, typeOfT);
        }
    }

    private static final class b implements r {

        private final com.google.gson.j<?> e;
        private final boolean b;
        private final Class<?> c;
        private final p<?> d;
        private final com.google.gson.b.a_2<?> a;

        b(Object typeAdapter, com.google.gson.b.a_2<?> typeToken, boolean matchRawType, Class<?> hostType) {
            boolean z = true;
            this.d = typeAdapter instanceof p ? (p) typeAdapter : null;
            this.e = typeAdapter instanceof com.google.gson.j ? (com.google.gson.j) typeAdapter : null;
            if (this.d == null && this.e == null) {
                z = false;
            }
            com.google.gson.internal.a_2.a(z);
            this.a = typeToken;
            this.b = matchRawType;
            this.c = hostType;
        }

        @Override
        public <T> q<T> a(com.google.gson.e gson, com.google.gson.b.a_2<T> type) {
            boolean matches = this.a != null ?
                    this.a.equals(type) ||
                            (this.b &&
                                    this.a.b() == type.a()) : this.c.isAssignableFrom(type.a());
            if (matches) {
                return new l(this.d, this.e, gson, type, this);
            }
            return null;
        }
    }

    public l(p<T> serializer, com.google.gson.j<T> deserializer, com.google.gson.e gson, com.google.gson.b.a_2<T> typeToken, r factory) {
        this.b = serializer;
        this.c = deserializer;
        this.a = gson;
        this.d = typeToken;
        this.e = factory;
    }

    @Override
    public T b(JsonReader in) {
        if (c == null) {
            return b().b(in);
        }
        com.google.gson.k value = com.google.gson.internal.i.a(in);
        if (value.j()) {
            return null;
        }
        return c.a(value, d.b(), f);
    }

    @Override
    public void a(JsonWriter out, T value) throws IOException {
        if (b == null) {
            b().a(out, value);
        } else if (value == null) {
            out.nullValue();
        } else {
            com.google.gson.internal.i.a(b.a(value, d.b(), f), out);
        }
    }

    private q<T> b() {
        q<T> d = this.g;
        if (d != null) {
            return d;
        }
        d = this.a.a(this.e, this.d);
        this.g = d;
        return d;
    }

    public static r a(com.google.gson.b.a_2<?> typeToken, Object typeAdapter) {
        return new b(typeAdapter, typeToken, typeToken.b() == typeToken.a(), null);
    }
}
