/*
 * Status code and message shared by the response models that extend this class.
 */
package com.dorraren.Bean;

public class BaseBean {

    public String message ;
    public  int status ;

}
