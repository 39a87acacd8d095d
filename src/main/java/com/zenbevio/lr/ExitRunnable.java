/*
 * Runnable that ends the whole process when run.
 */
package com.zenbevio.lr;

final class ExitRunnable implements Runnable {
    public void run() {
        System.exit(0);
    }
}
