package com.selneto.compressmaster;

import java.security.Permission;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Traps System.exit for the whole test run (a surefire listener, see pom.xml). The integrity
 * check's exitProcess prints that the exit was asked for, and its thread stops there as if the
 * process had ended. The status is kept in the system property "exit.status", which tests read
 * (they run in Robolectric's class loader, not this one).
 */
public class ExitTrap extends RunListener {
    private static final SecurityManager TRAP = new SecurityManager() {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            System.setProperty("exit.status", String.valueOf(status));
            System.out.println("System.exit(" + status + ") asked for; trapped");
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                throw new SecurityException(e);
            }
        }
    };

    @Override
    public void testRunStarted(Description description) {
        System.setSecurityManager(TRAP);
    }

    @Override
    public void testRunFinished(Result result) {
        System.setSecurityManager(null);
    }
}
