/*
 * Takes the card as a WithdrawInfo; UpdateCardInfoRequest reports the outcome.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.WithdrawInfo;

/**
 * Adds branch details to a bound card.
 */
public interface CompleteCardInfoModel {

    void updateCardInfo(WithdrawInfo withdrawInfo);
}
