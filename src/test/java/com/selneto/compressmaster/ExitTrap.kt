package com.selneto.compressmaster

import java.security.Permission

/**
 * Traps System.exit (the integrity check's exitProcess): prints that the exit was asked for and
 * keeps its status. The asking thread, other than the installing one, stops there for good.
 */
object ExitTrap : SecurityManager() {
    @Volatile var status: Int? = null
    private var owner: Thread? = null

    fun install() {
        status = null
        owner = Thread.currentThread()
        System.setSecurityManager(this)
    }

    fun uninstall() = System.setSecurityManager(null)

    override fun checkPermission(perm: Permission) {}

    override fun checkExit(status: Int) {
        this.status = status
        println("System.exit($status) asked for by ${Thread.currentThread().name}; trapped")
        if (Thread.currentThread() === owner) throw SecurityException("exit trapped")
        Thread.sleep(Long.MAX_VALUE)
    }
}
