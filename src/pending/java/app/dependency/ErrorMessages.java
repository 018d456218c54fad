/*
 * Chooses a resource-backed error text from an account state and input flags, returning null when
 * no message applies.
 */
package app.dependency;

import account.AccountStates;

import kotlin.NoWhenBranchMatchedException;

import resids.StringResources;

import text.ResolvableText;
import text.ResolvableTexts;

public abstract class ErrorMessages {
   public static final ResolvableText errorMessage(AccountStates.State state, boolean isEditable, String value, String formattedString, boolean minimumAccount) {
      return buildErrorMessage(state, isEditable, value, formattedString, minimumAccount);
   }

   private static final ResolvableText buildErrorMessage(AccountStates.State state, boolean isEditable, String value, String formattedString, boolean minimumAccount) {
      ResolvableText message;
      if (state instanceof AccountStates.Formatted) {
         // Formatted state: without the minimum flag or without a formatted string the message
         // takes no arguments; otherwise the formatted string fills the resource argument.
         if (!minimumAccount || formattedString == null) {
            message = ResolvableTexts.fromResource(StringResources.formattedMessage, new Object[0], (String)null, 4, (Object)null);
            return message;
         }

         message = ResolvableTexts.fromResource(StringResources.formattedMessageWithValue, new Object[]{formattedString}, (String)null, 4, (Object)null);
      } else {
         // Any state that is not Formatted, Plain or PlainAlternate throws
         // NoWhenBranchMatchedException.
         if (!(state instanceof AccountStates.Plain) && !(state instanceof AccountStates.PlainAlternate)) {
            throw new NoWhenBranchMatchedException();
         }

         // For plain states the minimum flag wins over isEditable: minimumAccount true with
         // isEditable false still gives the minimum message with the value.
         if (minimumAccount) {
            message = ResolvableTexts.fromResource(StringResources.minimumMessageWithValue, new Object[]{value}, (String)null, 4, (Object)null);
         } else {
            if (isEditable) {
               return ResolvableTexts.fromResource(StringResources.editableMessageWithValue, new Object[]{value}, (String)null, 4, (Object)null);
            }

            // A plain state with neither flag set has no message.
            return null;
         }
      }

      return message;
   }
}
