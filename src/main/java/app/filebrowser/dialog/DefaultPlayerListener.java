package app.filebrowser.dialog;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Player listener that only handles errors; every other callback uses the default behaviour.
 */
public final class DefaultPlayerListener implements b.g.b.b.p1.e {
    @Override
    public void A(Metadata metadata) {
        b.g.b.b.r1.j(this, metadata);
    }

    @Override
    public void B(b.g.b.b.p1 player, b.g.b.b.p1.d info) {
        b.g.b.b.r1.e(this, player, info);
    }

    @Override
    public void D(int value, boolean flag) {
        b.g.b.b.r1.d(this, value, flag);
    }

    @Override
    public void E(boolean flag, int value) {
        // E, a, g, h and l forward to q1 helpers, H to a u2 helper and the rest to r1. Keep each
        // pairing when editing.
        b.g.b.b.q1.k(this, flag, value);
    }

    @Override
    public void H(int first, int second, int third, float value) {
        b.g.b.b.u2.w.a(this, first, second, third, value);
    }

    @Override
    public void J(int value) {
        b.g.b.b.r1.s(this, value);
    }

    @Override
    public void K(b.g.b.b.e1 item, int value) {
        b.g.b.b.r1.h(this, item, value);
    }

    @Override
    public void M(List list) {
        b.g.b.b.r1.b(this, list);
    }

    @Override
    public void V(boolean flag, int value) {
        b.g.b.b.r1.k(this, flag, value);
    }

    @Override
    public void X(TrackGroupArray trackGroupArray, b.g.b.b.q2.k_2 selections) {
        b.g.b.b.r1.x(this, trackGroupArray, selections);
    }

    @Override
    public void Z(int first, int second) {
        b.g.b.b.r1.v(this, first, second);
    }

    @Override
    public void a() {
        b.g.b.b.q1.o(this);
    }

    @Override
    public void a0(b.g.b.b.o1 params) {
        b.g.b.b.r1.l(this, params);
    }

    @Override
    public void b() {
        b.g.b.b.r1.r(this);
    }

    @Override
    public void c(boolean flag) {
        b.g.b.b.r1.u(this, flag);
    }

    @Override
    public void d(b.g.b.b.u2.a0 info) {
        b.g.b.b.r1.y(this, info);
    }

    @Override
    public void e(b.g.b.b.p1.f_2 first, b.g.b.b.p1.f_2 second, int value) {
        b.g.b.b.r1.q(this, first, second, value);
    }

    @Override
    public void e0(b.g.b.b.m1 error) {
        b.g.b.b.r1.p(this, error);
    }

    @Override
    public void f(int value) {
        b.g.b.b.r1.n(this, value);
    }

    @Override
    public void g(boolean flag) {
        b.g.b.b.q1.d(this, flag);
    }

    @Override
    public void h(int value) {
        b.g.b.b.q1.l(this, value);
    }

    @Override
    public void h0(b.g.b.b.j2.a info) {
        b.g.b.b.r1.c(this, info);
    }

    @Override
    public void j0(boolean flag) {
        b.g.b.b.r1.g(this, flag);
    }

    @Override
    public void l(List list) {
        b.g.b.b.q1.q(this, list);
    }

    @Override
    public void p(boolean flag) {
        b.g.b.b.r1.f(this, flag);
    }

    /**
     * The only callback that does not forward. After the non-null check it returns normally, so
     * the error is neither rethrown nor passed on. A null error throws from the check.
     */
    @Override
    public void q(b.g.b.b.m1 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.getMessage();
        Intrinsics.checkNotNullParameter("onPlayerError: ", "<this>");
    }

    @Override
    public void r(b.g.b.b.p1.b_2 info) {
        b.g.b.b.r1.a(this, info);
    }

    @Override
    public void t(b.g.b.b.d2 data, int value) {
        b.g.b.b.r1.w(this, data, value);
    }

    @Override
    public void v(int value) {
        b.g.b.b.r1.m(this, value);
    }

    @Override
    public void w(b.g.b.b.f1 info) {
        b.g.b.b.r1.i(this, info);
    }

    @Override
    public void z(boolean flag) {
        b.g.b.b.r1.t(this, flag);
    }
}
