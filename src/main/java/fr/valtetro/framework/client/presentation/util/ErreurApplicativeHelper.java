/*
 * Static entry point for reporting application errors. It forwards to the manager installed with
 * setErreurApplicativeHelper, or logs the comment and throwable at error level through log4j when
 * no manager is set.
 */
package fr.valtetro.framework.client.presentation.util;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ErreurApplicativeHelper
{
   private static ErreurApplicativeManagerInterface sErreurApplicativeManager = null;
   
   private static final Logger LOG = Logger.getLogger(ErreurApplicativeHelper.class);

   public static void setErreurApplicativeHelper(ErreurApplicativeManagerInterface pErreurApplicativeManager)
   {
      sErreurApplicativeManager = pErreurApplicativeManager;
   }

   public static void traiterErreurApplicative(Throwable pThrowable, String pCommentaire, Serializable... pParametres)
   {
      if (sErreurApplicativeManager != null)
      {
         sErreurApplicativeManager.traiterErreurApplicative(pThrowable, pCommentaire, pParametres);
      }
      else
      {
         // On this fallback path the optional parameters are dropped; only the comment and the
         // stack trace are logged.
         LOG.error(pCommentaire, pThrowable);
      }
   }
}
