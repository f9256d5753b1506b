/*
 * Coroutine body that wires a certificates fragment to its view model. Invoking it makes a fresh
 * copy bound to the given continuation and runs that copy straight through. The copy registers
 * observers on the certificates, loadState and errors LiveData, each wrapping a
 * CertificatesCallback for the same fragment with modes 2, 1 and 0, and returns Unit without
 * suspending.
 */
package app.viewstate;

import functions.Function2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.commands.FunctionObserver;

import app.story.title.CertificatesViewModel;

import com.garreno.app.ui.main.certificates.CertificatesFragment;

import app.runtime.LazyHolder;
import app.runtime.Unit;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.scope.CoroutineScope;

import app.suspend.SuspendLambda;

import app.result.ResultChecker;

public final class CertificatesObserver extends SuspendLambda implements Function2 {
    public final CertificatesFragment fragment;

    public CertificatesObserver(CertificatesFragment certificatesFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = certificatesFragment;
    }

    @Override // app.suspend.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Copies only the fragment, so each start gets a new instance with the given continuation.
        return new CertificatesObserver(this.fragment, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CertificatesObserver certificatesObserver = (CertificatesObserver) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        certificatesObserver.invokeSuspend(unit);
        return unit;
    }

    @Override // app.suspend.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any observer is added.
        ResultChecker.throwOnFailure(obj);
        CertificatesFragment certificatesFragment = this.fragment;
        LiveData liveData = ((CertificatesViewModel) ((LazyHolder) certificatesFragment.certificatesViewModel).getValue()).certificates;
        // Binding to the view lifecycle removes these observers when the view is destroyed;
        // getViewLifecycleOwner throws IllegalStateException if the fragment has no view yet.
        LifecycleOwner viewLifecycleOwner = certificatesFragment.getViewLifecycleOwner();
        CertificatesCallback certificatesCallback = new CertificatesCallback(certificatesFragment, 2);
        liveData.observe(viewLifecycleOwner, new FunctionObserver(5, certificatesCallback));
        LiveData liveData2 = ((CertificatesViewModel) ((LazyHolder) certificatesFragment.certificatesViewModel).getValue()).loadState;
        LifecycleOwner viewLifecycleOwner2 = certificatesFragment.getViewLifecycleOwner();
        // Each stream gets its own callback instance; only the mode number differs.
        certificatesCallback = new CertificatesCallback(certificatesFragment, 1);
        liveData2.observe(viewLifecycleOwner2, new FunctionObserver(5, certificatesCallback));
        LiveData liveData3 = ((CertificatesViewModel) ((LazyHolder) certificatesFragment.certificatesViewModel).getValue()).errors;
        LifecycleOwner viewLifecycleOwner3 = certificatesFragment.getViewLifecycleOwner();
        CertificatesCallback certificatesCallback2 = new CertificatesCallback(certificatesFragment, 0);
        liveData3.observe(viewLifecycleOwner3, new FunctionObserver(5, certificatesCallback2));
        return Unit.INSTANCE;
    }
}
