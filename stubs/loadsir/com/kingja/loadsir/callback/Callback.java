// Stand-in for LoadSir (com.kingja.loadsir.callback): a page state (empty, error, loading...) that names its layout.
package com.kingja.loadsir.callback;

public abstract class Callback {
    protected abstract int onCreateView();
}
