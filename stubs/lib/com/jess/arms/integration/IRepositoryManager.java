// Stand-in for the MVPArms framework's IRepositoryManager (com.jess.arms), written from this app's callers.
package com.jess.arms.integration;

/** Handed to every model; the models of this app reach their data through their own APIs. */
public interface IRepositoryManager {
}
