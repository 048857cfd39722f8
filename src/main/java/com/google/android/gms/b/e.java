package com.google.android.gms.b;

import com.google.android.gms.common.internal.aa;

final class e<TResult> extends a_2<TResult> {
    private boolean c;
    private Exception e;
    private final Object a = new Object();
    private final d<TResult> b = new d<>();
    private TResult d;

    private final void a() {
        aa.a(!this.c, "Task is already complete");
    }

    public final void a(Exception exception) {
        aa.a(exception, "Exception must not be null");
        synchronized (this.a) {
            a();
            this.c = true;
            this.e = exception;
        }
        this.b.a(this);
    }

    public final void a(TResult tResult) {
        synchronized (this.a) {
            a();
            this.c = true;
            this.d = tResult;
        }
        this.b.a(this);
    }

    public final boolean b(Exception exception) {
        aa.a(exception, "Exception must not be null");
        synchronized (this.a) {
            if (this.c) {
                return false;
            }
            this.c = true;
            this.e = exception;
        }
        this.b.a(this);
        return true;
    }

    public final boolean b(TResult tResult) {
        synchronized (this.a) {
            if (this.c) {
                return false;
            }
            this.c = true;
            this.d = tResult;
        }
        this.b.a(this);
        return true;
    }
}
