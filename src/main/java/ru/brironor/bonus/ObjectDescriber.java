/*
 * Appends a compact identity tag to sb. A null subject gives "null"; otherwise it appends the
 * class's simple name, a '{' and the identity hash in hex, e.g. hash 255 gives Sprite{ff.
 */
package ru.brironor.bonus;

public class ObjectDescriber  {    
        public static void appendObjectTag(Object subject, StringBuilder sb) {
            if (null == subject) {
                sb.append("null");
            } else {
                String name = subject.getClass().getSimpleName();
                // Anonymous classes have an empty simple name, so the text after the last dot of
                // getName is used instead, e.g. Outer$1.
                if ((null == name) || (name.length() <= 0)) {
                    if (null != (name = subject.getClass().getName())) {
                        int index = name.lastIndexOf('.');
                        if (index > 0) {
                            name = name.substring(index + 1); 
                        } 
                    }
                } 
            sb.append(name).append('{').append(Integer.toHexString(System.identityHashCode(subject)));
            }
        }           
             
    }
