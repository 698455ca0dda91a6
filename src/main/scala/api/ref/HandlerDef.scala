package api.ref

/** The refs' HandlerDef form, made into Play's: the class loader of ref's class, router package "". */
object HandlerDef {
  def apply(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String, comments: String, path: String) =
    play.core.Router.HandlerDef(ref.getClass.getClassLoader, "", controller, method, parameterTypes, verb, comments, path)
}
