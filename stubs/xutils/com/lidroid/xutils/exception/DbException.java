// Stand-in for xUtils 2's DbException: the checked error of every DbUtils call (it wraps the SQLite or reflection
// error).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
