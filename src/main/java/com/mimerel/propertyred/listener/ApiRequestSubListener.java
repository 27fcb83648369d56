/*
 * Abstract base for ApiRequestListener that supplies addLog by delegating to CommUtils.addLog,
 * leaving start, success and error to subclasses.
 */
package com.mimerel.propertyred.listener;

import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

public abstract class  ApiRequestSubListener<T> implements ApiRequestListener<T> {

  @Override
  public void addLog(int what, Request<T> request, Map<String, Object> map,String errorLog){
      CommUtils.addLog(what,request,map,errorLog);
  }

}
