/*
 * Model for the account settings contract that adds nothing to BaseModel beyond passing the
 * repository manager up.
 */
package com.lorrabex.scan.mvp.model;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class AccountSettingsModel extends BaseModel implements AccountSettingsContract.Model {
    public AccountSettingsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
