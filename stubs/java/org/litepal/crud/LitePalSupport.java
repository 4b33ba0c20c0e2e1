// Stand-in for LitePal (org.litepal.guolindev:core), which no registry serves: base class of the
// stored models. Each model class gets its own table in the platform's SQLite (see LitePal).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id once saved or found, 0 before (set by LitePal); transient, so Gson leaves it out. */
    transient long baseObjId;

    /** Inserts the object, or updates its row if it was saved or found before. */
    public boolean save() {
        return LitePal.save(this);
    }
}
