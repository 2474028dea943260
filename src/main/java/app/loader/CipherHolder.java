/*
 * Gives each thread its own value, built lazily on that thread's first get(): the boxed long 0
 * when type is 0, otherwise a new AES/CTR/NoPadding Cipher, because one Cipher instance must not
 * be shared across threads.
 */
package app.loader;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// Per-thread value: 0L for type 0, otherwise an AES/CTR cipher instance.
public final class CipherHolder extends ThreadLocal {
    public final int type;

    public CipherHolder(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        return switch (this.type) {
            case 0 -> 0L;
            default -> {
                try {
                    yield Cipher.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    // A failed cipher lookup is rethrown unchecked from get() on that thread's
                    // first call.
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
