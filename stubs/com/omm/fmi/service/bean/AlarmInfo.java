package com.omm.fmi.service.bean;

import java.io.Serializable;

/**
 * Stand-in for the outside monitor's alarm bean: the values SendAlarmTool sets, sent over RMI.
 */
public class AlarmInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private long alarmId;

    private int alarmLevel;

    private int alarmType;

    private String mocName;

    private String resourceID;

    private String locationInfo;

    private String additionalInfo;

    public void setAlarmId(long alarmId)
    {
        this.alarmId = alarmId;
    }

    public void setAlarmLevel(int alarmLevel)
    {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmType(int alarmType)
    {
        this.alarmType = alarmType;
    }

    public void setMocName(String mocName)
    {
        this.mocName = mocName;
    }

    public void setResourceID(String resourceID)
    {
        this.resourceID = resourceID;
    }

    public void setLocationInfo(String locationInfo)
    {
        this.locationInfo = locationInfo;
    }

    public void setAdditionalInfo(String additionalInfo)
    {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public String toString()
    {
        return "AlarmInfo[alarmId=" + alarmId + ", alarmLevel=" + alarmLevel + ", alarmType=" + alarmType
            + ", mocName=" + mocName + ", resourceID=" + resourceID + ", locationInfo=" + locationInfo
            + ", additionalInfo=" + additionalInfo + "]";
    }
}
