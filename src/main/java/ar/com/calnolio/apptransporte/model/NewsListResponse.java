package ar.com.calnolio.apptransporte.model;

import java.util.ArrayList;

/**
 * One page of news; pages count from 1.
 */
public class NewsListResponse {
    /**
     * Another page exists while currentPage < pageCount.
     */
    public int currentPage;
    public int pageCount;
    public ArrayList<News> news;
}
