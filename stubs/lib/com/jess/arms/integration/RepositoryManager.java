// Stand-in for the MVPArms framework's RepositoryManager (com.jess.arms), written from this app's callers.
package com.jess.arms.integration;

/** The IRepositoryManager the AppComponent provides. */
public final class RepositoryManager implements IRepositoryManager {
}
