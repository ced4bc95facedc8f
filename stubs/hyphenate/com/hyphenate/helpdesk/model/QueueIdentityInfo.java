// Stands in for the Easemob kefu SDK's QueueIdentityInfo; a plain stand-in.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {

    private String mQueueName;

    public QueueIdentityInfo queueName(String queueName) {
        mQueueName = queueName;
        return this;
    }
}
