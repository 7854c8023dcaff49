// Stand-in for the Chilkat email bundle: the project only declares a variable of this type.
package com.chilkatsoft;

public class CkEmailBundle {
}
