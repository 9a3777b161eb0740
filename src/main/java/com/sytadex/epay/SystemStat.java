/*
 * Wraps the platform's DataAcq and DetectAcq classes so callers can read statistics and status
 * entries. The constructor creates both platform objects. Each query method first runs a DetectAcq
 * preparation step, then reads from DataAcq, and copies each result into this class's own
 * StatisticsInfo. If the platform classes cannot be loaded, callers get a checked
 * NoSupportException.
 */
package com.sytadex.epay;

import android.epay.DataAcq;
import android.epay.DetectAcq;

import java.util.ArrayList;

/**
 * Provides access to the statistical information.
 *
 */
public final class SystemStat {
  /**
   * Holds the same five fields as DataAcq.StatisticsInfo. The getters fill these field by field,
   * so callers receive this type rather than the platform one.
   */
  public static class StatisticsInfo {
    public String name;
    public String displayName;
    public int tagNo;
    public int factorNo;
    public String value;
  }

  /**
   * Thrown by the constructor and by every query method when the platform classes are unavailable.
   */
  public static class NoSupportException extends Exception {
    public NoSupportException() {
    }
    public NoSupportException(String msg) {
      super(msg);
    }
    public NoSupportException(Throwable tr) {
      super(tr);
    }
    public NoSupportException(String msg, Throwable tr) {
      super(msg, tr);
    }
  }

  private DataAcq mDataAcq;
  private DetectAcq mDetectAcq;

  /**
   * NoClassDefFoundError, raised when DataAcq or DetectAcq is absent at runtime, becomes the
   * checked NoSupportException, so constructing this object also tests that the platform package
   * is present.
   */
  public SystemStat() throws NoSupportException {
    try {
      mDataAcq = new DataAcq();
      mDetectAcq = new DetectAcq();
    }
    catch (NoClassDefFoundError e) {
      mDataAcq = null;
      mDetectAcq = null;
      throw new NoSupportException("Is dataacq package installed?");
    }
  }

  public StatisticsInfo getStatistics(int tagNo, int factorNo)
    throws NoSupportException {
    if (mDataAcq == null || mDetectAcq == null) {
      throw new NoSupportException("Is dataacq package installed?");
    }
    // The per-entry preparation step for the same tag and factor numbers must run before DataAcq
    // is read.
    mDetectAcq.doPreJob(tagNo, factorNo);
    DataAcq.StatisticsInfo stat = mDataAcq.getStatistics(tagNo, factorNo);
    // A null result from DataAcq is returned as null rather than as an empty object.
    if (stat != null) {
      StatisticsInfo ret = new StatisticsInfo();
      ret.name = stat.name;
      ret.displayName = stat.displayName;
      ret.tagNo = stat.tagNo;
      ret.factorNo = stat.factorNo;
      ret.value = stat.value;
      return ret;
    }
    else
      return null;
  }

  public ArrayList<StatisticsInfo> getAllStatistics()
    throws NoSupportException {
    if (mDataAcq == null || mDetectAcq == null) {
      throw new NoSupportException("Is dataacq package installed?");
    }
    // Prepares every entry before the bulk read.
    mDetectAcq.doAllPreJob();
    ArrayList<DataAcq.StatisticsInfo> stats = mDataAcq.getAllStatistics();
    ArrayList<StatisticsInfo> ret = new ArrayList<StatisticsInfo>();
    // A null list from DataAcq yields an empty list, so this method never returns null.
    if (stats != null) {
      for (DataAcq.StatisticsInfo stat : stats) {
        StatisticsInfo temp = new StatisticsInfo();
        temp.name = stat.name;
        temp.displayName = stat.displayName;
        temp.tagNo = stat.tagNo;
        temp.factorNo = stat.factorNo;
        temp.value = stat.value;
        ret.add(temp);
      }
    }
    return ret;
  }

  public ArrayList<StatisticsInfo> getAllStatisticsExt()
    throws NoSupportException {
    if (mDataAcq == null || mDetectAcq == null) {
      throw new NoSupportException("Is dataacq package installed?");
    }
    mDetectAcq.doAllPreJob();
    // Follows the same steps as getAllStatistics; only the DataAcq query differs.
    ArrayList<DataAcq.StatisticsInfo> stats = mDataAcq.getAllStatisticsExt();
    ArrayList<StatisticsInfo> ret = new ArrayList<StatisticsInfo>();
    if (stats != null) {
      for (DataAcq.StatisticsInfo stat : stats) {
        StatisticsInfo temp = new StatisticsInfo();
        temp.name = stat.name;
        temp.displayName = stat.displayName;
        temp.tagNo = stat.tagNo;
        temp.factorNo = stat.factorNo;
        temp.value = stat.value;
        ret.add(temp);
      }
    }
    return ret;
  }

  public ArrayList<StatisticsInfo> getAllStatusExt()
    throws NoSupportException {
    if (mDataAcq == null || mDetectAcq == null) {
      throw new NoSupportException("Is dataacq package installed?");
    }
    mDetectAcq.doAllPreJob();
    // Status entries use the same StatisticsInfo shape and the same copying as the statistics
    // queries.
    ArrayList<DataAcq.StatisticsInfo> stats = mDataAcq.getAllStatusExt();
    ArrayList<StatisticsInfo> ret = new ArrayList<StatisticsInfo>();
    if (stats != null) {
      for (DataAcq.StatisticsInfo stat : stats) {
        StatisticsInfo temp = new StatisticsInfo();
        temp.name = stat.name;
        temp.displayName = stat.displayName;
        temp.tagNo = stat.tagNo;
        temp.factorNo = stat.factorNo;
        temp.value = stat.value;
        ret.add(temp);
      }
    }
    return ret;
  }

  public void checkLibraryLoadSuccess() throws NoSupportException {
    if (mDataAcq == null || mDetectAcq == null) {
      throw new NoSupportException("Is dataacq package installed?");
    }
    // Runs the same guard, then leaves the actual load check to DetectAcq.
    mDetectAcq.checkLoadSuccess();
  }
}
