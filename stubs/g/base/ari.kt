// Stand-in for the SDK framework's module context; the module reads nothing from it.
package g.base

class ari
